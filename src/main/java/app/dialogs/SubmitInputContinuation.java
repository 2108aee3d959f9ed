/*
 * Finishes an input submission once its result is known: it hides the progress view and either
 * delivers the value or returns the form to an editable state with an error. It is a Kotlin
 * suspend lambda with no suspension points. create builds a fresh instance holding the same
 * captured values for a new continuation, and invoke runs that instance's invokeSuspend straight
 * through. A non-null value goes to the callback with the dialog data and result key, and then the
 * dialog is dismissed.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.IndexedValue;
import app.callbacks.ResultHandler;
import kotlinx.coroutines.CoroutineScope;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SubmitInputContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextInputHolder $state;

    public final IndexedValue $result;

    public final ResultHandler $callback;

    public final InputTextDialogFragment this$0;

    public final String $resultKey;

    public SubmitInputContinuation(
        TextInputHolder textInputHolder,
        IndexedValue result,
        ResultHandler resultHandler,
        InputTextDialogFragment inputTextDialogFragment,
        String resultKey,
        Continuation continuation
    ) {
        super(2, continuation);
        $state = textInputHolder;
        $result = result;
        $callback = resultHandler;
        this$0 = inputTextDialogFragment;
        $resultKey = resultKey;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitInputContinuation($state, $result,
            $callback,
            this$0,
            $resultKey, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((SubmitInputContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, so nothing below runs after an
        // exception.
        kotlin.ResultKt.throwOnFailure(obj);
        // parent is the progress view found by TextInputHolder's view constructor. It is hidden in
        // both branches, and INVISIBLE keeps its layout space.
        $state.parent.setVisibility(View.INVISIBLE);
        if ($result.value != null) {
            Serializable serializable = this$0.getDialogData();
            $callback.onResult(serializable, $resultKey, $result.value);
            this$0.dismiss();
        } else {
            // On a null value the input is re-enabled, and the error text comes from c_2.p called
            // with the fragment, result.index and no format arguments.
            $state.getInputLayout().setEnabled(true);
            TextInputLayout inputLayout = $state.getInputLayout();
            Object[] objArr = new Object[0];
            inputLayout.setError(com.bumptech.glide.c_2.p(this$0, $result.index, objArr));
            AlertDialog alertDialog = (AlertDialog) this$0.getDialog();
            // getDialog may return null, in which case only the positive-button re-enable is
            // skipped and the delayed focus request still runs.
            View button = alertDialog != null ? alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) : null;
            if (button != null) {
                button.setEnabled(true);
            }
            InputTextDialogFragment.requestFocusDelayed(this$0);
        }
        return Unit.INSTANCE;
    }
}
