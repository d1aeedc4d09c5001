/*
 * Boolean flag paired with a Runnable that, when run, sets that same flag back to false.
 */
package app.model;

public class FlagHolder {
    public Runnable resetTask = new ResetFlagTask(this);

    public boolean flag = false;
}
