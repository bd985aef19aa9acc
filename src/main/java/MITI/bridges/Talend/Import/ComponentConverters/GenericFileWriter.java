package MITI.bridges.Talend.Import.ComponentConverters;

/**
 * Base converter for file output components: a writer whose operation is the path of the file or
 * folder it writes, which the connection holds as its schema.
 */
public abstract class GenericFileWriter extends GenericDatabaseWriter {
    @Override
    protected String GetQueryText() {
        String file = _connectionProperties.getSchema();
        return file == null ? "" : unwrapValue(file);
    }
}
