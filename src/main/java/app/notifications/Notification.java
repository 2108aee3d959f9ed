package app.notifications;

import app.configsync.ErrorPolicy;
import app.util.CategoryQuery;

/**
 * What to do with an error: its policy (first) and the error to report (second). The policy may
 * be changed afterwards through first; policy and data keep the values it was made with.
 */
public final class Notification extends CategoryQuery<ErrorPolicy, Throwable> {
    public final ErrorPolicy policy;
    public final Throwable data;

    public Notification(ErrorPolicy policy, Throwable data) {
        super(policy, data);
        this.policy = policy;
        this.data = data;
    }
}
