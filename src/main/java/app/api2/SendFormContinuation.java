/*
 * Holds the suspended state of SpiQuoteUploader.sendQuote, keeping a context, list and form result
 * across a suspension; invokeSuspend resumes by calling sendQuote again with this object.
 */
package app.api2;

import android.content.Context;

import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class SendFormContinuation extends ContinuationImpl {
    public Context context;
    public List list;
    public SenderFormResult formResult;
    public Object result;
    public int label;
    public final SpiQuoteUploader uploader;

    public SendFormContinuation(SpiQuoteUploader spiQuoteUploader, Continuation continuation) {
        super(continuation);
        this.uploader = spiQuoteUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower bits of label as they were, then re-enters
        // sendQuote with null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.sendQuote(null, null, null, this);
    }
}
