// Ad stand-in.
package adinit;

public class InitStatus {
}
