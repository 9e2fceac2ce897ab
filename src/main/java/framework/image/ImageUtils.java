/*
 * Empty package-private class with no members.
 */
package framework.image;

class ImageUtils {
}
