package auth;

/** Authenticates restricted services; none is installed in this build. */
public interface AuthProvider {
}
