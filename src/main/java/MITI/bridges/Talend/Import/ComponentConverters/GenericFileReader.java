package MITI.bridges.Talend.Import.ComponentConverters;

/**
 * Base converter for file input components: a reader whose operation is the path of the file or
 * folder it reads, which the connection holds as its schema.
 */
public abstract class GenericFileReader extends GenericDatabaseReader {
    @Override
    protected String GetQueryText() {
        String file = _connectionProperties.getSchema();
        return file == null ? "" : unwrapValue(file);
    }
}
