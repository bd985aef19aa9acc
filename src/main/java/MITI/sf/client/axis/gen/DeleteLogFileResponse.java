package MITI.sf.client.axis.gen;

/** A deleted log file. */
public class DeleteLogFileResponse {
}
