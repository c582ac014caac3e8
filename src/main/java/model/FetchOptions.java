package model;

/** Options of a fetch. */
public class FetchOptions {
}
