package MITI.sf.client.axis.gen;

/** Reserves a process of the agent. */
public class CreateProcessRequest {
}
