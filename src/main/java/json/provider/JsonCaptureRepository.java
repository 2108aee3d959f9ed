/*
 * Serves capture queries from project JSON read through the shared JsonProjectRepository.loader,
 * answering two of them. getCaptureByProject and getCaptureById return lazy CaptureCursor
 * instances in modes 0 and 1, which find a project by id and read its environment's room id or
 * server_capture value. Every other CaptureService method throws ErrorTextProvider, so through
 * this provider callers can only read those two values.
 */
package json.provider;

import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture;

import app.data.CursorWrapper;
import app.project.ProjectImporter;
import app.services.CaptureService;

import app.capture.CaptureUpdateType;

import registry.ControllerRegistry;

import common.ErrorTextProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class JsonCaptureRepository extends ControllerRegistry implements CaptureService {
    /**
     * One static navigator finds the environment node of a project for CaptureCursor,
     * JsonConfigurationRepository and ProjectRowsCursor alike.
     */
    public static final JsonNavigator navigator = new JsonNavigator();

    public JsonCaptureRepository(final ProjectImporter provider) {
        super(provider);
    }

    /**
     * Lets CaptureCursor reach the registry's provider; the cast holds because the constructor
     * passes a ProjectImporter to the superclass.
     */
    public static ProjectImporter getProvider(final JsonCaptureRepository repository) {
        return (ProjectImporter) repository.provider;
    }

    @Override
    public CursorWrapper getCaptureById(final long id) {
        // The given id is compared with each project's id, and the result is that project's
        // environment server_capture value, at most one row.
        return new CaptureCursor(this, id, 1);
    }

    @Override
    public CursorWrapper getCaptureByProject(final long id) {
        // Yields the id of the room in the matching project's environment; a room without an id
        // throws when the cursor fills.
        return new CaptureCursor(this, id, 0);
    }

    @Override
    public void saveCaptures(final List<BaseCapture> captures) {
        // Writes are not supported here; each remaining method throws the same exception.
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public void deleteCapture(final BaseCapture capture) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public void addCaptureItems(final BaseCapture capture, final CaptureUpdateType... savingModes) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public CursorWrapper findCaptureOfType(final BaseCapture.CaptureType type, final long catalogItemId) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public CursorWrapper getCaptureOfType(final BaseCapture.CaptureType type, final long projectId) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public CursorWrapper getCaptureFromList(final BaseCapture.CaptureType type, final ArrayList<Long> captureIds) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public CursorWrapper getCaptureOrNull(final BaseCapture.CaptureType type, final long captureId) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public void clearCaptures(final BaseCapture.CaptureType type, final long projectId) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public void removeCapture(final BaseCapture.CaptureType type, final long projectId) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public List<Long> listCapturesExcept(final BaseCapture.CaptureType type, final Set<Long> captureIds, final long projectId) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public List<Long> listCapturesOfType(final BaseCapture.CaptureType type, final Set<Long> catalogItemIds) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public List<BaseCapture> resolveCaptures(final List<BaseCapture> captures) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }
}
