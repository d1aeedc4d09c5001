/*
 * Runnable that clears the flag of the FlagHolder given at construction; running it twice has the
 * same effect as running it once.
 */
package app.model;

public class ResetFlagTask implements Runnable {
    public final FlagHolder holder;

    public ResetFlagTask(FlagHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.flag = false;
    }
}
