/**
 * Type of the handlers that read a document of tags; ReadPreference is one.
 */
public interface DocumentBaliseName {
}
