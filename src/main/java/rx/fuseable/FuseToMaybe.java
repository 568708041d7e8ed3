package rx.fuseable;

import io.reactivex.Maybe;

/**
 * Interface indicating that the implementing source is convertable to a {@link Maybe}.
 */
public interface FuseToMaybe {

    /**
     * Returns this source in its Maybe form.
     */
    Maybe fuseToMaybe();
}
