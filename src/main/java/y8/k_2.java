package y8;

/** Makes track selections from their definitions. */
public interface k_2 {
    l_2[] e(j_2[] definitions, a9.e_2 meter);
}
