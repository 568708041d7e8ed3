/*
 * Contract for toggling IPv6 and resolving a host's IPv6 address string.
 */
package net;

public interface IPv6Resolver {
  @Deprecated
  void enableIPv6(boolean enabled);

  String getIPv6ByHostAsync(String host);


}
