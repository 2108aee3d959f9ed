/*
 * Callback interface that receives a SenderFormResult along with its source object.
 */
package app.callbacks;

import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult;

public interface SenderFormResultHandler {
    void onSenderFormResult(Object source, SenderFormResult senderFormResult);
}
