/*
 * Runnable that delivers a stored int to the listener held by a permission dialog binding: kind 0
 * calls onResult and any other kind calls onError.
 */
package app.dispatch;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final DialogHolder owner;
    public final int argument;

    public DispatchTask(DialogHolder owner, int argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int argument = this.argument;
        DialogHolder owner = this.owner;
        switch (kind) {
            case 0:
                // The listener is read when the task runs, not when it is built, so a listener set
                // or cleared in between is honoured. A null listener drops the call.
                ResultListener listener = ((PermissionDialogBinding) owner.state.binding).listener;
                if (listener != null) {
                    listener.onResult(argument);
                }
                break;
            default:
                listener = ((PermissionDialogBinding) owner.state.binding).listener;
                if (listener != null) {
                    listener.onError(argument);
                }
                break;
        }
    }
}
