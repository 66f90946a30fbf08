// Stand-in for the Play in-app review ReviewInfo: the token a review flow is launched with.
package unnamed;

/**
 * Review info handed from a successful request to the review flow.
 */
public class ConsentInfo {
}
