// Stand-in for the ads SDK's initialisation status: a plain value with nothing in it.
package z1;

/**
 * Status reported once the ads stand-in is initialised.
 */
public class b_2 {
}
