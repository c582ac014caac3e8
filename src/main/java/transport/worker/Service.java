/*
 * Contract for a hosted service; TransportListener uses its description to match service ids and
 * its processor to serve clients.
 */
package transport.worker;

import core.ServiceDescription;

public interface Service {

	public Object getHandle();

	public void reset();

	public int getState();

	public void close();

	public ServiceDescription getDescription();

	public int getMode(app.viewmodel.extras.TransportFactory transportFactory);

	public void flush();

	public org.apache.thrift.TProcessor getProcessor();

}
