/*
 * Runs a blocking accept loop on a server transport and hands each accepted client, wrapped in a
 * ConnectionTask, to a worker thread until the router is stopped. stop() sets the shared atomic
 * flag once and closes the transport, which lets a blocked accept() return or fail so the loop can
 * exit. serve() refuses to start when already stopped or without a transport, and closes the
 * transport on its own failure paths. Metric names come from describeConnection and worker thread
 * names from connectionIdSuffix.
 */
package device.manager;

import app.concurrent.TaskExecutor;
import app.concurrent.ThreadUtils;
import app.concurrent.TimerEvent;
import app.viewmodel.extras.WhisperLinkServerTransport;
import app.viewmodel.extras.WhisperLinkTransport;
import net.ConnectionException;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import protocol.Conventions;
import org.apache.thrift.transport.TServerTransport;
import tasks.ConnectionTask;
import core.Log2;
import core.StringUtils;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Accepts client connections on a server transport and hands each one to a worker thread.
 */
public final class TransportRouter
{
  public TServerTransport serverTransport;
  public final RegistrarService handler;
  public final AtomicBoolean stopped = new AtomicBoolean();
  public final boolean secure;
  public final String channel;
  public final TaskExecutor config;
  public String logTag = "TThreadPoolServiceRouter";

  /**
   * Thirty seconds expressed in milliseconds, i.e. 30000.
   */
  public static final long TIMEOUT = TimeUnit.SECONDS.toMillis(30L);

  public TransportRouter(WhisperLinkServerTransport transport, RegistrarService handler, boolean isSecure,
      TaskExecutor config, String channel) {
    logTag = String.format("", logTag, channel == null ? "null" : channel.toUpperCase());
    this.secure = isSecure;
    this.config = config;
    this.handler = handler;
    this.serverTransport = transport;
    this.channel = channel;
  }

  public final void stop() {
    // compareAndSet lets only the first caller close the transport; every later call only logs, so
    // repeated or concurrent stops are harmless.
    boolean setStopped = stopped.compareAndSet(false, true);
    if (setStopped) {
      Log2.debug(logTag, "stop(), secure=" + secure, null);
      stopTransport();
    } else {
      Log2.debug(logTag, "stop(), server socket already closed, secure=" + secure, null);
    }
  }

  /**
   * Closes the transport without touching the stopped flag, so serve() can release the socket on
   * failure while the router itself stays unstopped.
   */
  public final void stopTransport() {
    if (serverTransport != null) {
      Log2.debug(logTag, "Server socket stopping :" + channel + ": is secure? :" + secure, null);
      serverTransport.close();
    } else {
      Log2.debug(logTag, "Server socket null when stopping :" + channel + ": is secure? :" + secure, null);
    }
  }

  public final void serve() throws TTransportException {
    // Precondition: serving needs an unstopped router and a non-null transport; the transport is
    // still closed before the exception is thrown.
    if (stopped.get() || serverTransport == null) {
      stopTransport();
      throw new IllegalStateException("Fail to serve the thread pool, stopped=" + stopped.get()
          + ", serverTransport=" + serverTransport);
    }

    try {
      Log2.info(logTag, "Starting to listen on :" + channel + ": isSecure :" + secure, null);
      serverTransport.listen();
    } catch (TTransportException e) {
      // The transport is closed before the listen failure is rethrown, so a failed start does not
      // leave the socket open.
      stopTransport();
      throw new TTransportException("Error occurred during listening", e);
    }
    Log2.checkpoint();

    try {
      TTransport client = null;
      // The flag is checked once per accepted client; a concurrent stop() closes the transport,
      // which is what gets a blocked accept() to return or throw.
      while (!stopped.get()) {
        String timerName = null;

        try {
          client = serverTransport.accept();
          Log2.info(logTag, "Accepted connection on :" + channel + ": isSecure :" + secure + ": client :" + client, null);
          // stop() may have run while accept() was blocked, so the new client is closed and
          // dropped instead of being served.
          if (stopped.get()) {
            if (client.isOpen()) {
              client.close();
            }
            break;
          }
          // The timer name is assigned before submission so the RejectedExecutionException handler
          // can remove the same timer it started.
          timerName = describeConnection("SERVER_CONNECTION_SETUP_TIME_", client);
          Log2.metric(timerName, TimerEvent.START_TIMER, 0.0);
          Log2.metric(describeConnection("ROUTER_ACCEPT_", client), TimerEvent.COUNTER, 1.0);

          // Thread names join the log tag with the connection id suffix, e.g. "_ConnId=?" for a
          // transport that is not a WhisperLinkTransport.
          ConnectionTask task = new ConnectionTask(this, client);
          task.listener = null;
          ThreadUtils.runOnWorkerThread(task,
              logTag + connectionIdSuffix(client));

        } catch (ConnectionException wpe) {
          Log2.metric(String.format("", "ROUTER_WPTE_ERROR_CODE_", wpe.type, channel),
              TimerEvent.COUNTER, 1.0);
          Log2.info(logTag, "Incoming connection exception. Code: " + wpe.type + ""
              + channel + ": is secure? " + secure, null);
          // Code 699 is only logged at debug level and any other code as an error; in both cases
          // the loop keeps accepting.
          if (wpe.type == 699) {
            Log2.debug(logTag, "Remote side closed prematurely. Ignoring exception.", null);
          } else {
            Log2.error(logTag, "Incoming connection failed: ", wpe);
          }
        } catch (TTransportException tte) {
          Log2.metric(String.format("", "ROUTER_TTE_ERROR_CODE_", tte.getType(), channel),
              TimerEvent.COUNTER, 1.0);
          Log2.info(logTag, "Incoming connection failed during accept :" + tte.getType(), tte);

          // Only type 6 is rethrown and ends serving; every other transport error is counted,
          // logged, and the loop continues.
          if (tte.getType() == 6) {
            Log2.info(logTag, "Server Socket exception. Exiting accept()", null);
            throw tte;
          }
        } catch (RejectedExecutionException ree) {
          Log2.metric(timerName, TimerEvent.REMOVE_TIMER, 0.0);
          Log2.warning(logTag, "Execution Rejected, this should not be possible if shutdowns are called correctly", ree);
          // A rejected client is given response code 504 when it is a WhisperLinkTransport, then
          // closed, and the loop goes on accepting.
          if (client instanceof WhisperLinkTransport) {
            ((WhisperLinkTransport) client).responseCode = 504;
          }
          if (client.isOpen()) {
            client.close();
          }
        }
      }
    } catch (Exception e) {
      // Anything escaping the loop, including the rethrown type-6 error, is logged here and
      // rethrown unchanged to the caller.
      Log2.error(logTag, "Exception while Serving...", e);
      throw e;
    }
  }

  public final void setServerTransport(WhisperLinkServerTransport transport) {
    // The transport may be replaced only when none is set or the router has been stopped; an
    // active one cannot be swapped out.
    if (serverTransport != null && !stopped.get()) {
      throw new IllegalStateException(
          "Cannot reset an active server transport for channel :" + channel
              + ". is secure? :" + secure);
    }
    this.serverTransport = transport;
  }

  /**
   * Null yields null and a non-WhisperLink transport yields its simple class name, ignoring the
   * prefix. Otherwise the service id is used whole when it needs no shortening; under the second
   * condition only the text after the last underscore is kept, e.g. "a_b_c" gives "c", while an id
   * whose only underscore is at index 0, or that has none, leaves the identifier null.
   */
  public static String describeConnection(String prefix, TTransport transport) {
    if (transport == null) {
      return null;
    }

    if (!(transport instanceof WhisperLinkTransport)) {
      return transport.getClass().getSimpleName();
    }

    WhisperLinkTransport wpTransport = (WhisperLinkTransport) transport;
    String serviceIdentifier = null;
    if (!Conventions.needsShortening(wpTransport.service.serviceId)) {
      serviceIdentifier = wpTransport.service.serviceId;
    } else if (StringUtils.isNullOrEmpty(wpTransport.service.serviceId)
        || !wpTransport.service.serviceId.startsWith("")) {
      // Grab everything after the last _.
      int lastUnderscore = wpTransport.service.serviceId.lastIndexOf('_');
      if (lastUnderscore > 0) {
        serviceIdentifier = wpTransport.service.serviceId.substring(lastUnderscore + 1);
      }
    }

    return String.format("", prefix, serviceIdentifier,
        wpTransport.channel);
  }

  /**
   * Produces "_ConnId=" followed by the transport's connection id, or "_ConnId=?" for any other
   * transport type, including null.
   */
  public static String connectionIdSuffix(TTransport client) {
    String connectionId = "_ConnId=?";
    if (client instanceof WhisperLinkTransport) {
      WhisperLinkTransport wpTransport = (WhisperLinkTransport) client;
      connectionId = "_ConnId=" + wpTransport.connectionId;
    }
    return connectionId;
  }
}
