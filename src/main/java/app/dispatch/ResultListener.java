package app.dispatch;

public interface ResultListener {
    void onResult(int result);

    void onError(int error);
}
