// Stand-in for Mob SMSSDK's EventHandler: told the outcome of each SMS request.
package cn.smssdk;

public class EventHandler {
    /**
     * result is SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR; data is the event's result, or the
     * Throwable of a failure.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
