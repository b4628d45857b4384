// Stand-in for a third-party SDK's start-up callback. The SDK is not rebuilt here; the app calls
// no member of it.
package codepro;

public interface InitListener {
}
