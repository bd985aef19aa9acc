package MITI.bridges.mongodb.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRMongoDB.MBI_MONGODB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Importer of a Mongo DB model
 *
 */
public abstract class ImportBridge extends JavaBridge implements ModelImport, Browse, ModelTest
{
    /** name of this bridge; taken from the generated metadata origin */
    public static String bridgeName = ""; //$NON-NLS-1$
    /** the logger */
    protected MIRLogger logger = null;
    /** contains initial import parameters */
    protected MongoDbImportOptions options = null;
    protected ImportBridge() { }

    /**
     * bridgeName is static, so each init overwrites it for every instance. Driver logging is
     * switched off before any client is created.
     */
    private void init(BridgeOptions opt) throws MIRException {
        bridgeName = generateMetadataOrigin().getBridgeName();
        logger= MIRLogger.getLogger();

        // disable driver logging
        Logger.getLogger("org.mongodb.driver").setLevel(Level.OFF);

        options = createOptions(opt);
    }

    protected int getDirectoryProfileId() {
        return ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING;
    }

    protected int getModelProfileId() {
        return ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE;
    }

    /**
     * init must run first because it sets the options that validateSchemaOption reads.
     */
    @Override
    public MIRStoreModel run(BridgeOptions options) throws MIRException {
        init(options);
        DatabaseImporter databaseImporter = getDatabaseImporter();

        // retrieve db metadata from the source system as a list of loosely coupled objects
        loadMetadata(databaseImporter);

        // create the MIRStoreModel to return
        return createModel(databaseImporter);
    }

    private MIRStoreModel createModel(DatabaseImporter databaseImporter) throws MIRException {
        // The importer's lists are already filled by loadMetadata at this point.
        MIRStoreModel model = new ModelProcessor().importMetadata(this, databaseImporter); // generate in-memory model from loosely coupled objects

        // set profile ID
        model.getMetadataOrigin().setProfileId(getModelProfileId());
        return model;
    }

    private void loadMetadata(DatabaseImporter databaseImporter) throws MIRException {
        databaseImporter.loadMetadata(validateSchemaOption(databaseImporter));
    }

    /**
     * Returns null when the collections option is null or empty. Otherwise it splits on commas
     * and trims surrounding spaces, so "a, b" yields "a" and "b", and duplicates collapse.
     */
    private Set<String> validateSchemaOption(DatabaseImporter databaseImporter) throws MIRException {
        String paramValue = options.getCollections();

        Set<String> inputSchemaList = null;
            if (paramValue != null && !paramValue.isEmpty()) {
                inputSchemaList = new HashSet<String>(Arrays.asList(paramValue.trim().split("\\s*,\\s*")));
            }

        return inputSchemaList;
    }

    @Override
    public MIRDirectoryStructureModel browse(String parameter, BridgeOptions options) throws MIRException {
        return null;
    }

    /**
     * The name serves as both the display name and the native id.
     */
    protected void createContent(String name, String nativeType, MIRDirectoryStructureModel model) {
        final MIRStoreContent content = new MIRStoreContent();
        content.setName(name);
        content.setNativeId(name);
        content.setNativeType(nativeType);
        model.addFolderContent(content);
    }

    /**
     * True only if the importer obtained a database handle. The constructor only logs connection
     * errors, so this is where they surface.
     */
    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        MBI_MONGODB.MSG_TEST_EXECUTED.log();
        init(options);

        DatabaseImporter databaseImporter = getDatabaseImporter();
        databaseImporter.setDbType(getSystemType());
        if (databaseImporter.testConnection()) {
            return true;
        } else {
            // we are unable to create a connection to the DBMS
            MBI_MONGODB.MSG_CONNECTION_TEST_FAILED.log();
        }
        return false;
    }

    protected abstract MongoDbImportOptions createOptions(BridgeOptions options) throws MIRException;
    protected abstract DatabaseImporter getDatabaseImporter() throws MIRException;
    public abstract String getSystemType();

    public void setMiscellaneous(BridgeOptions options, MongoDbImportOptions mongoDbImportOptions) throws MIRException {
        mongoDbImportOptions.setMiscellaneous(options.getValue(MBI_MONGODB.BP_MISCELLANEOUS, false));
    }
}
