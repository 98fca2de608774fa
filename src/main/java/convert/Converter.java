package convert;

public interface Converter<I, O> {}
