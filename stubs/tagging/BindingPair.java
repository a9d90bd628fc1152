// Stand-in for the camera library's pair of use-case configs.
package tagging;

import camera.tasks.ResolvedConfig;

public final class BindingPair {
    public ResolvedConfig first;
    public ResolvedConfig second;
}
