/*
 * Chooses the converter object that turns each job component node into its imported form, and
 * links writer components to the reader components that read the same kind of target. Two static
 * tables, filled once when the class loads, drive this: one maps writer or row component names to
 * reader names, and the other maps component names to converter instances. getConverter resolves a
 * node to a converter. getReaderConverter goes through the writer table and then the converter
 * table. gettRowConnection picks a database connection wrapper for a row component by its name.
 */
package MITI.bridges.Talend.Import.ComponentConverters;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AS400Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AccessConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DB2Connection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.DBConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.GreenplumConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.IConnectionProperties;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.InformixConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MSSQLConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MySqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.NetezzaConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.OracleConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.PostgresqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SQLiteConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.SybaseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.TeradataConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.VectorWiseConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.GenericBulkExec;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tAS400Input;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tAS400Output;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tAccessInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tAccessOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDB2Input;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDB2Output;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDB2SCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDBInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tDBOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGenericRow;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGenericRowReader;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGreenplumInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGreenplumOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tGreenplumSCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tInformixInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tInformixOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tInformixSCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tJDBCInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tJDBCOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMSSqlInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMSSqlOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMSSqlSCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMySqlInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMySqlOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tMysqlSCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tNetezzaInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tNetezzaOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tNetezzaSCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tOracleInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tOracleOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tOracleSCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tPostgresqlInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tPostgresqlOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tPostgresqlSCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSQLiteInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSQLiteOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSybaseInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSybaseOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tSybaseSCD;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tTeradataInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tTeradataOutput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tVectorWiseInput;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.tVectorWiseOutput;
import MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure.tDB2SP;
import MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure.tInformixSP;
import MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure.tJDBCSP;
import MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure.tMSSqlSP;
import MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure.tMysqlSP;
import MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure.tOracleSP;
import MITI.bridges.Talend.Import.ComponentConverters.StoredProcedure.tSybaseSP;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static members are declared here, so callers use the class directly, and the tables are
 * shared by every caller in the process.
 */
public class ConverterFactory {
    /**
     * Pairs each writer or row component name with the reader component name used for the same
     * storage. Several writers can share one reader: tTeradataOutput and tTeradataFastLoad both
     * give tTeradataInput. Each value must also be a key in _converterList, or getReaderConverter
     * returns null for that writer. The double-brace form builds an anonymous HashMap subclass
     * whose initializer runs once, at class load.
     */
    private static Map<String, String> _writerReader = new HashMap<String, String>() {{
        //if you add something here, do not forget to add it also in the next data struct
        put("tDB2Output", "tDB2Input");
        put("tMSSqlOutput", "tMSSqlInput");
        put("tOracleOutput", "tOracleInput");
        put("tAccessOutput", "tAccessInput");
        put("tAS400Output", "tAS400Input");
        put("tMysqlOutput", "tMysqlInput");
        put("tInformixOutput", "tInformixInput");
        put("tPostgresqlOutput", "tPostgresqlInput");
        put("tSybaseOutput", "tSybaseInput");
        put("tSQLiteOutput", "tSQLiteInput");
        put("tDBOutput", "tDBInput");
        put("tFileOutputDelimited", "tFileInputDelimited");
        put("tFileOutputPositional", "tFileInputPositional");
        put("tNetezzaOutput", "tNetezzaInput");
        put("tTeradataOutput", "tTeradataInput");
        // A FastLoad writer is read back with the same reader as the plain Teradata output, so its
        // lineage points at tTeradataInput.
        put("tTeradataFastLoad", "tTeradataInput");
        put("tVectorWiseOutput", "tVectorWiseInput");
        // Row components map to RowReader names rather than to Input names, and every RowReader
        // name resolves to a tGenericRowReader in _converterList.
        put("tTeradataRow", "tTeradataRowReader");
        put("tDB2Row", "tDB2RowReader");
        put("tMSSqlRow", "tMSSqlRowReader");
        put("tOracleRow", "tOracleRowReader");
        put("tAccessRow", "tAccessRowReader");
        put("tAS400Row", "tAS400RowReader");
        put("tMysqlRow", "tMysqlRowReader");
        put("tPostgresqlRow", "tPostgresqlRowReader");
        put("tSybaseRow", "tSybaseRowReader");
        put("tSQLiteRow", "tSQLiteRowReader");
        put("tDBSQLRow", "tDBSQLRowReader");
        put("tNetezzaRow", "tNetezzaRowReader");
        put("tVectorWiseRow", "tVectorWiseRowReader");
        put("tInformixRow", "tInformixRowReader");
        put("tGreenplumRow", "tGreenplumRowReader");
        put("tGreenplumOutput", "tGreenplumInput");
        put("tHDFSOutput", "tHDFSInput");
        put("tAvroOutput", "tAvroInput");
        put("tFileOutputJSON", "tFileInputJSON");
        put("tFileOutputParquet", "tFileInputParquet");
        put("tFileOutputXML", "tFileInputXML");
        // The MR variant has no reader of its own, so getReaderConverter("tFileOutputDelimitedMR")
        // returns the tFileInputDelimited converter.
        put("tFileOutputDelimitedMR", "tFileInputDelimited");
        put("tJDBCOutput", "tJDBCInput");
        put("tS3Output", "tS3Input");
        put("tFileOutputExcel", "tFileInputExcel");
    }};

    /**
     * Maps a component name to one converter instance created at class load. getConverter hands
     * back that same object for every node with the name, so it is shared by all such nodes across
     * calls. Names missing here fall through to the FAMILY check or a new GenericComponent in
     * getConverter.
     */
    private static Map<String, AbstractComponentConverter> _converterList = new HashMap<String, AbstractComponentConverter>() {{
        put("tHiveInput", new tHiveInput());
        put("tHiveCreateTable", new tHiveCreateTable());
        put("tDB2Input", new tDB2Input());
        put("tDB2Output", new tDB2Output());
        // The bulk-exec converter wraps an output converter together with a parameter name. The
        // name differs by database ("DATA", "REMOTE_FILENAME", "DATA_FILE"), and some entries
        // below use the one-argument form instead.
        put("tDB2BulkExec", new GenericBulkExec(new tDB2Output(),"DATA"));
        put("tDB2SCD", new tDB2SCD());
        put("tMSSqlInput", new tMSSqlInput());
        put("tMSSqlOutput", new tMSSqlOutput());
        // The combined OutputBulkExec component reuses the plain output converter. The OutputBulk
        // component, which only writes a file, is handled as a delimited file output.
        put("tMSSqlOutputBulkExec", new tMSSqlOutput());
        put("tMSSqlOutputBulk", new tFileOutputDelimited());
        put("tMSSqlBulkExec", new GenericBulkExec(new tMSSqlOutput(),"REMOTE_FILENAME"));
        put("tMSSqlSCD", new tMSSqlSCD());
        put("tInformixInput", new tInformixInput());
        put("tInformixOutput", new tInformixOutput());
        put("tInformixOutputBulkExec", new tInformixOutput());
        put("tInformixOutputBulk", new tFileOutputDelimited());
        put("tInformixBulkExec", new GenericBulkExec(new tInformixOutput(), "DATA"));
        put("tInformixSCD", new tInformixSCD());
        put("tOracleInput", new tOracleInput());
        put("tOracleOutput", new tOracleOutput());
        put("tOracleOutputBulkExec", new tOracleOutput());
        put("tOracleOutputBulk", new tFileOutputDelimited());
        put("tOracleBulkExec", new GenericBulkExec(new tOracleOutput(), "DATA"));
        put("tOracleSCD", new tOracleSCD());
        put("tAccessInput", new tAccessInput());
        put("tAccessOutput", new tAccessOutput());
        put("tAccessOutputBulkExec", new tAccessOutput());
        put("tAccessOutputBulk", new tFileOutputDelimited());
        // The Access, MySQL, PostgreSQL, Sybase and Netezza bulk-exec entries, and
        // tGreenplumBulkExec, pass no parameter name to GenericBulkExec.
        put("tAccessBulkExec", new GenericBulkExec(new tAccessOutput()));
        put("tAS400Input", new tAS400Input());
        put("tAS400Output", new tAS400Output());
        put("tMysqlInput", new tMySqlInput());
        put("tMysqlOutput", new tMySqlOutput());
        put("tMysqlOutputBulkExec", new tMySqlOutput());
        put("tMysqlOutputBulk", new tFileOutputDelimited());
        put("tMysqlBulkExec", new GenericBulkExec(new tMySqlOutput()));
        put("tMysqlSCD", new tMysqlSCD());
        put("tPostgresqlInput", new tPostgresqlInput());
        put("tPostgresqlOutput", new tPostgresqlOutput());
        put("tPostgresqlOutputBulkExec", new tPostgresqlOutput());
        put("tPostgresqlOutputBulk", new tFileOutputDelimited());
        put("tPostgresqlBulkExec", new GenericBulkExec(new tPostgresqlOutput()));
        put("tPostgresqlSCD", new tPostgresqlSCD());
        put("tSybaseInput", new tSybaseInput());
        put("tSybaseOutput", new tSybaseOutput());
        put("tSybaseOutputBulkExec", new tSybaseOutput());
        put("tSybaseOutputBulk", new tFileOutputDelimited());
        put("tSybaseBulkExec", new GenericBulkExec(new tSybaseOutput()));
        put("tSybaseSCD", new tSybaseSCD());
        put("tSQLiteInput", new tSQLiteInput());
        put("tSQLiteOutput", new tSQLiteOutput());
        put("tDBInput", new tDBInput());
        put("tDBOutput", new tDBOutput());
        put("tVectorWiseInput", new tVectorWiseInput());
        put("tVectorWiseOutput", new tVectorWiseOutput());
        put("tGreenplumInput", new tGreenplumInput());
        put("tGreenplumOutput", new tGreenplumOutput());
        put("tGreenplumOutputBulkExec", new tGreenplumOutput());
        put("tGreenplumOutputBulk", new tFileOutputDelimited());
        // The two GPLoad names are treated differently: tGEGreenplumGPLoad uses the plain
        // Greenplum output converter, while tGreenplumGPLoad is wrapped in GenericBulkExec with
        // "DATA_FILE".
        put("tGEGreenplumGPLoad", new tGreenplumOutput());
        put("tGreenplumGPLoad", new GenericBulkExec(new tGreenplumOutput(), "DATA_FILE"));
        put("tGreenplumBulkExec", new GenericBulkExec(new tGreenplumOutput()));
        put("tGreenplumSCD", new tGreenplumSCD());
        put("tNetezzaInput", new tNetezzaInput());
        put("tNetezzaOutput", new tNetezzaOutput());
        put("tNetezzaBulkExec", new GenericBulkExec(new tNetezzaOutput()));
        put("tNetezzaSCD", new tNetezzaSCD());
        put("tAggregateRow", new tAggregateRow());
        put("tFilterRow", new tFilterRow());
        put("tJoin", new tJoin());
        put("tUnite", new tUnite());
        put("tMap", new tMap());
        put("tSortRow", new tSortRow());
        put("tRunJob", new tRunJob());
        put("tJoblet", new tJoblet());
        put("tFixedFlowInput", new tFixedFlowInput());
        put("tFileInputDelimited", new tFileInputDelimited());
        put("tFileOutputDelimited", new tFileOutputDelimited());
        put("tFileInputPositional", new tFileInputPositional());
        put("tFileOutputPositional", new tFileOutputPositional());
        put("tTeradataInput", new tTeradataInput());
        put("tTeradataOutput", new tTeradataOutput());
        // The FastLoad component gets its own tTeradataOutput instance, matching its
        // tTeradataInput pairing in _writerReader.
        put("tTeradataFastLoad", new tTeradataOutput());
        put("tJava", new tJava());
        // tJavaRow is handled by the same class as tJava, but each name holds a separate instance.
        put("tJavaRow", new tJava());
        // Every database row component shares the tGenericRow class, with one instance per name.
        // tHiveRow is the only one of these with no pairing in _writerReader, so
        // getReaderConverter returns a GenericComponent for it.
        put("tTeradataRow", new tGenericRow());
        put("tDB2Row", new tGenericRow());
        put("tMSSqlRow", new tGenericRow());
        put("tOracleRow", new tGenericRow());
        put("tAccessRow", new tGenericRow());
        put("tAS400Row", new tGenericRow());
        put("tMysqlRow", new tGenericRow());
        put("tPostgresqlRow", new tGenericRow());
        put("tSybaseRow", new tGenericRow());
        put("tSQLiteRow", new tGenericRow());
        put("tDBSQLRow", new tGenericRow());
        put("tNetezzaRow", new tGenericRow());
        put("tVectorWiseRow", new tGenericRow());
        put("tInformixRow", new tGenericRow());
        put("tGreenplumRow", new tGenericRow());
        put("tHiveRow", new tGenericRow());
        // These RowReader entries exist as targets of _writerReader; each is reached by looking up
        // the matching row component's reader name.
        put("tTeradataRowReader", new tGenericRowReader());
        put("tDB2RowReader", new tGenericRowReader());
        put("tMSSqlRowReader", new tGenericRowReader());
        put("tOracleRowReader", new tGenericRowReader());
        put("tAccessRowReader", new tGenericRowReader());
        put("tAS400RowReader", new tGenericRowReader());
        put("tMysqlRowReader", new tGenericRowReader());
        put("tPostgresqlRowReader", new tGenericRowReader());
        put("tSybaseRowReader", new tGenericRowReader());
        put("tSQLiteRowReader", new tGenericRowReader());
        put("tDBSQLRowReader", new tGenericRowReader());
        put("tNetezzaRowReader", new tGenericRowReader());
        put("tVectorWiseRowReader", new tGenericRowReader());
        put("tInformixRowReader", new tGenericRowReader());
        put("tGreenplumRowReader", new tGenericRowReader());
        put("tHDFSInput", new tHDFSInput());
        put("tHDFSOutput", new tHDFSOutput());
        put("tAvroInput", new tAvroInput());
        put("tAvroOutput", new tAvroOutput());
        put("tFileInputFullRow", new tFileInputFullRow());
        put("tFileInputJSON", new tFileInputJSON());
        put("tFileOutputJSON", new tFileOutputJSON());
        put("tFileInputParquet", new tFileInputParquet());
        put("tFileOutputParquet", new tFileOutputParquet());
        put("tFileInputRegex", new tFileInputRegex());
        put("tFileInputXML", new tFileInputXML());
        put("tJDBCInput", new tJDBCInput());
        put("tJDBCOutput", new tJDBCOutput());
        put("tS3Input", new tS3Input());
        put("tS3Output", new tS3Output());
        // The hash and buffer pairs have entries here but no writer-to-reader pairing, so
        // getReaderConverter gives a GenericComponent for tHashOutput or tBufferOutput.
        put("tHashOutput", new tHashOutput());
        put("tHashInput", new tHashInput());
        put("tBufferOutput", new tBufferOutput());
        put("tBufferInput", new tBufferInput());
        put("tFileInputExcel", new tFileInputExcel());
        put("tFileOutputExcel", new tFileOutputExcel());
        put("tMSSqlSP", new tMSSqlSP());
        put("tOracleSP", new tOracleSP());
        put("tMysqlSP", new tMysqlSP());
        put("tJDBCSP", new tJDBCSP());
        put("tDB2SP", new tDB2SP());
        put("tInformixSP", new tInformixSP());
        put("tSybaseSP", new tSybaseSP());
        put("tParseRecordSet", new tParseRecordSet());
        put("tHiveLoad", new tHiveLoad());
    }};

    /**
     * Delegates to the converter getConverter picks, so a disabled node or an unknown name gets
     * the transformation type that GenericComponent reports.
     */
    public static AbstractComponentConverter.eTransformationType getTransformationType(NodeTypeWrapper wrapper) {
        return getConverter(wrapper).getTransformationType(wrapper);
    }

    /**
     * Returns the paired reader name, or null when the name is not a key in _writerReader:
     * "tOracleOutput" gives "tOracleInput", while "tJava" gives null.
     */
    public static String getReaderNativeType(String componentName){
        return _writerReader.get(componentName);
    }

    /**
     * Resolves in two steps. For example, "tOracleRow" gives "tOracleRowReader", which gives the
     * shared tGenericRowReader instance, while "tJava" has no pairing and gets a new
     * GenericComponent. Each reader name in _writerReader has an entry in _converterList, so a
     * paired writer never yields null unless a pairing is added without its converter.
     */
    public static AbstractComponentConverter getReaderConverter(String componentName) {
        if (_writerReader.containsKey(componentName)) {
            String readerComponent = _writerReader.get(componentName);
            return _converterList.get(readerComponent);
        }else{
            return new GenericComponent();
        }
    }

    /**
     * Resolution runs in a fixed order. A disabled node gets a GenericComponent first, before any
     * other check. Next, tFileOutputDelimited and tFileOutputXML nodes that carry a FOLDER
     * parameter get a fresh tFileOutputDelimitedMR or tFileOutputXML, bypassing the table. Then
     * the exact component name is looked up in _converterList, then the Joblets family fallback is
     * tried, and last comes a new GenericComponent. The method never returns null.
     */
    public static AbstractComponentConverter getConverter(NodeTypeWrapper wrapper) {
        // A disabled node is not looked up at all, so even a name with a table entry yields a
        // GenericComponent.
        if (!wrapper.isEnabledInTalend()){
            return new GenericComponent();
        }

        //make differences between components that change nativetype when there are 0 or more parameter/s
        if (wrapper.getComponentName().equals("tFileOutputDelimited"))
            if (wrapper.isParameterExists("FOLDER")) // if the component has a FOLDER parameter -> use tFileOutputDelimitedMR
                return new tFileOutputDelimitedMR();

        // make differences between components that change nativetype when there are 0 or more parameter/s
        if (wrapper.getComponentName().equals("tFileOutputXML"))
            if (wrapper.isParameterExists("FOLDER")) // if the component has a FOLDER parameter -> use tFileOutputXML
                return new tFileOutputXML();

        // The lookup is exact and case-sensitive on the component name, so "tmysqlinput" would
        // miss and fall to the family check.
        AbstractComponentConverter converter = _converterList.get(wrapper.getComponentName());
        if (converter == null) {
            // A component name with no table entry can still be a joblet instance: if its FAMILY
            // parameter equals "Joblets" in any letter case, for example "JOBLETS", it gets the
            // shared tJoblet converter.
            if (wrapper.isParameterExists("FAMILY")) {
                String componentFamily = wrapper.getParameterValue("FAMILY");
                // The value is checked for null separately from isParameterExists, so a present
                // FAMILY parameter with no value falls through to GenericComponent instead of
                // failing in compareToIgnoreCase.
                if (componentFamily != null)
                    if (componentFamily.compareToIgnoreCase("Joblets") == 0) {
                        converter = _converterList.get("tJoblet");
                    }
            }
            // Unlike table entries, this fallback creates a new object on each call, so unknown
            // components do not share converter state.
            if (converter == null)
                converter = new GenericComponent();
        }
        return converter;
    }

    /**
     * Chooses a connection wrapper by the component name of the converter's node and passes the
     * converter to it. For example, "tOracleRow" gives an OracleConnection built with false as its
     * second argument. The chain tests "tDBRow", while the tables use "tDBSQLRow"; both names end
     * up with a DBConnection, because every unmatched name, including tHiveRow, falls through to
     * the final else.
     */
    public static IConnectionProperties gettRowConnection(AbstractComponentConverter converter){
        // The node is fetched again for each comparison, so GetNode() is called once per branch
        // tested until one matches.
        if(converter.GetNode().getComponentName().equals("tTeradataRow"))
            return new TeradataConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tDB2Row"))
            return new DB2Connection(converter);
        else if(converter.GetNode().getComponentName().equals("tMSSqlRow"))
            return new MSSQLConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tOracleRow"))
            return new OracleConnection(converter,false);
        else if(converter.GetNode().getComponentName().equals("tAccessRow"))
            return new AccessConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tAS400Row"))
            return new AS400Connection(converter);
        else if(converter.GetNode().getComponentName().equals("tMysqlRow"))
            return new MySqlConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tPostgresqlRow"))
            return new PostgresqlConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tSybaseRow"))
            return new SybaseConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tSQLiteRow"))
            return new SQLiteConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tDBRow"))
            return new DBConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tNetezzaRow"))
            return new NetezzaConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tVectorWiseRow"))
            return new VectorWiseConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tInformixRow"))
            return new InformixConnection(converter);
        else if(converter.GetNode().getComponentName().equals("tGreenplumRow"))
            return new GreenplumConnection(converter);
        else
            return new DBConnection(converter); // fall back to the generic connection
    }
}
