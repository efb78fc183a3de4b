// Stand-in for the one-argument function type of a library that can't be had here.
package functions;

public interface UnaryFunction {
  Object invoke(Object argument);
}
