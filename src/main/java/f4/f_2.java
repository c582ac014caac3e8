package f4;

/**
 * Pending purchases params and their builder: a one-time products pending (a) and prepaid plans (b).
 */
public final class f_2 {
    public boolean a;
    public boolean b;

    public f_2(int kind) {
    }

    public f_2(boolean oneTimeProducts, boolean prepaidPlans) {
        this.a = oneTimeProducts;
        this.b = prepaidPlans;
    }
}
