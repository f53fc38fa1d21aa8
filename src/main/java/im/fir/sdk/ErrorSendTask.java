/*
 * Sends one error report off the caller's thread; a RetryableException stores the report in the
 * client's disk queue, while bad responses and other exceptions are only logged and the report is
 * dropped.
 */
package im.fir.sdk;

import android.util.Log;

final class ErrorSendTask implements Runnable {
    final ReportSender sender;
    final BugHd client;
    final ErrorReport report;

    ErrorSendTask(BugHd client, ReportSender sender, ErrorReport report) {
        this.client = client;
        this.sender = sender;
        this.report = report;
    }

    @Override
    public final void run() {
        try {
            this.sender.send();
        } catch (RetryableException e) {
            Log.w("FIR", "Could not send error(s) to BugHD, saving to disk to send later");
            this.client.diskQueue.save(this.report);
        } catch (BadResponseException e) {
            Log.w("FIR", "Bad response when sending data to BugHD");
        } catch (Exception e) {
            ErrorLogger.log("Problem sending error to BugHD", e);
        }
    }
}
