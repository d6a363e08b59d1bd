/*
 * Factory contract: given a class, create returns a BaseCallback instance.
 */
package unnamed;

public interface ObjectFactory
{
  public abstract BaseCallback create(Class<?> type);
}
