/*
 * Declares operations on stored captures, addressed by capture type and long ids. Single lookups
 * return a CursorWrapper, listing methods take sets of ids, and the remaining methods add items
 * to, save, remove, delete or clear captures.
 */
package app.services;

import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture;

import app.capture.CaptureUpdateType;
import app.data.CursorWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface CaptureService {
    CursorWrapper getCaptureById(long id);

    CursorWrapper getCaptureOfType(BaseCapture.CaptureType captureType, long id);

    CursorWrapper findCaptureOfType(BaseCapture.CaptureType captureType, long id);

    List listCapturesOfType(BaseCapture.CaptureType captureType, Set<Long> set);

    /**
     * The update types are varargs, so a caller may pass none.
     */
    void addCaptureItems(BaseCapture baseCapture, CaptureUpdateType... captureUpdateTypes);

    void removeCapture(BaseCapture.CaptureType captureType, long id);

    List listCapturesExcept(BaseCapture.CaptureType captureType, Set<Long> set, long id);

    CursorWrapper getCaptureOrNull(BaseCapture.CaptureType captureType, long id);

    void deleteCapture(BaseCapture baseCapture);

    void saveCaptures(List<BaseCapture> list);

    CursorWrapper getCaptureFromList(BaseCapture.CaptureType captureType, ArrayList<Long> arrayList);

    void clearCaptures(BaseCapture.CaptureType captureType, long id);

    CursorWrapper getCaptureByProject(long id);

    List resolveCaptures(List<BaseCapture> list);
}
