/*
 * Immutable generic holder of three values, with equality by each component's equals and a hash
 * combining the components' hashes.
 */
package app.motion;

public final class Triple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple other = (Triple) obj;
        return other.first.equals(this.first) &&
               other.second.equals(this.second) &&
               other.third.equals(this.third);
    }

    @Override
    public final int hashCode() {
        int hash1 = (this.first == null) ? 0 : this.first.hashCode();
        int hash2 = (this.second == null) ? 0 : this.second.hashCode();
        int hash3 = (this.third == null) ? 0 : this.third.hashCode();
        // XOR of the three hashes, with null counted as 0. Equal components give equal hashes, so
        // equal triples hash alike.
        return hash1 ^ hash2 ^ hash3;
    }
}
