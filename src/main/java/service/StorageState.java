package service;

/** Whether the auth storage is open, and its instance. */
public final class StorageState {
    public static boolean initialized;
    public static Object instance;
}
