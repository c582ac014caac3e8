package core;

/** A Thrift service implementation the platform hosts. */
public interface ServiceHandler {
}
