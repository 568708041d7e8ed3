package app.datastore;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

/**
 * Corruption handler that rethrows the {@link CorruptionException} that triggered it.
 */
public final class ThrowingCorruptionHandler implements CorruptionHandler {
    /**
     * Rethrowing means no replacement data is produced, so a corrupt file fails the read or write
     * instead of being reset.
     */
    @Override
    public Object handleCorruption(CorruptionException ex, Continuation continuation) throws CorruptionException {
        throw ex;
    }
}
