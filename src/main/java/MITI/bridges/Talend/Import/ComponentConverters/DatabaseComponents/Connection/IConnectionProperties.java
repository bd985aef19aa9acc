package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRStoreContent;

/**
 * The connection a component reads or writes through: its store content in the DI model's
 * directory structure, and the fields its name is built from.
 */
public interface IConnectionProperties {
    MIRStoreContent getStoreContent(MIRDiModel diModel);

    String GetSystemType();

    byte GetStoreType();

    String getServerName();

    String getDatabaseName();

    String getTableName();

    String getPort();

    String getUserName();

    String getSchema();

    String getEscapeSymbol();
}
