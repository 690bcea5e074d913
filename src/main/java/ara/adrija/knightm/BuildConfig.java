package ara.adrija.knightm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
