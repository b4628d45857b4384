// Stand-in for a third-party SDK's default start-up callback. The SDK is not rebuilt here.
package codepro;

public final class DefaultInitListener implements InitListener {
}
