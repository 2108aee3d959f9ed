package contracts;

/**
 * What the documents cache offers besides the table operations of every cache table: emptying
 * its content (documents and documents_temp rows) while keeping the tables and the files.
 */
public interface DocumentsContract {
    void clearContent();
}
