/*
 * Writes each kind of MIMB response to the print stream as XML and maps the outcome to a
 * MIMBReturnCode. Every method renders its response with the events held by the buffered log
 * handler, so the printed XML also carries the log. Rendering that returns null prints nothing and
 * gives ERROR_EXE.
 */
package MITI.mimb.executable.printers;

import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.mimb.executable.responses.SaveBridgeParametersResponse;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public class XmlPrinter extends Printer {

    /**
     * Creates a printer that writes the responses as XML.
     */
    public XmlPrinter(PrintStream ps, MIRLogger logger, BufferedLogEventHandler bufferedLogEvents)
            throws UnsupportedEncodingException {
        super(ps, logger, bufferedLogEvents);
    }

    @Override
    public MimbExecutable.MIMBReturnCode printBridgeList(BridgeListResponse bridgeListResponse) {
        // The buffered log events are passed in at print time, so the output holds every event
        // buffered up to this call.
        String response = bridgeListResponse.toXmlString(bufferedlogEvents.getEvents());
        if (response != null) {
            ps.println(response);
            return MimbExecutable.MIMBReturnCode.SUCCESS;
        } else {
            return MimbExecutable.MIMBReturnCode.ERROR_EXE;
        }
    }

    @Override
    public MimbExecutable.MIMBReturnCode printExtendedBridgeSpecs(BridgeSpecsResponse response) {
        String xml = response.toXmlString(bufferedlogEvents.getEvents());
        if (xml != null) {
            ps.println(xml);
            return MimbExecutable.MIMBReturnCode.SUCCESS;
        } else {
            return MimbExecutable.MIMBReturnCode.ERROR_EXE;
        }
    }

    @Override
    public MimbExecutable.MIMBReturnCode printBridgeInformation(BridgeInformationResponse bridgeInformationResponse) {
        String response = bridgeInformationResponse.toXmlString(bufferedlogEvents.getEvents());
        if (response != null) {
            ps.println(response);
            return MimbExecutable.MIMBReturnCode.SUCCESS;
        } else {
            return MimbExecutable.MIMBReturnCode.ERROR_EXE;
        }
    }

    /**
     * There is no XML form for the metamodel mapping, so nothing is printed and the call always
     * reports SUCCESS.
     */
    @Override
    public MimbExecutable.MIMBReturnCode printMetamodelMapping() {
        return MimbExecutable.MIMBReturnCode.SUCCESS;
    }

    @Override
    public MimbExecutable.MIMBReturnCode printError(ErrorResponse response) {
        // The failure is logged with the name of the response's return code before rendering, so
        // it is recorded even when rendering then returns null.
        MIMB.TOOL_FAILED.log(logger, response.getReturnCode().name());
    	String xml = response.toXmlString(bufferedlogEvents.getEvents());
        if (xml != null) {
            ps.println(xml);
            // The response's own return code is returned rather than SUCCESS, so the caller still
            // sees the failure after the XML is printed.
            return response.getReturnCode();
        } else {
            return MimbExecutable.MIMBReturnCode.ERROR_EXE;
        }
    }

    @Override
    public MimbExecutable.MIMBReturnCode printSuccess(RunMimbResponse runMimbResponse) {

        // A successful run prints its XML and returns SUCCESS; only a null rendering turns it into
        // ERROR_EXE.
        String xmlString = runMimbResponse.toXmlString(bufferedlogEvents.getEvents());
        if (xmlString != null) {
        	ps.println(xmlString);
        	return MimbExecutable.MIMBReturnCode.SUCCESS;
        } else {
            return MimbExecutable.MIMBReturnCode.ERROR_EXE;
        }
    }

    @Override
    public MimbExecutable.MIMBReturnCode printSuccessSaveOptions(SaveBridgeParametersResponse response) {
        String xml = response.toXmlString(bufferedlogEvents.getEvents());
        if (xml != null) {
        	ps.println(xml);
        	return MimbExecutable.MIMBReturnCode.SUCCESS;        	
		} else {
            return MimbExecutable.MIMBReturnCode.ERROR_EXE;
        }
    }
}
