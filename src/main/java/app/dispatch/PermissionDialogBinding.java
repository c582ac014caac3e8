package app.dispatch;

/** A permission dialog's binding: the listener told of the user's answer. */
public class PermissionDialogBinding {
    public ResultListener listener;
}
