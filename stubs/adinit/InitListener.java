// Ad stand-in.
package adinit;

public interface InitListener {
    void onInitialized(InitStatus status);
}
