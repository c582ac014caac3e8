/*
 * Marks a transport server as a platform Service with no members of its own.
 */
package app.viewmodel.extras;

import platform.Service;

public interface TransportServer extends Service {
}
