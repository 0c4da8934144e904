/*
 * Adapts a factory function to the container's InjectableBean contract with Singleton scope.
 * create runs the factory directly. get asks the active Singleton context, which keeps the
 * instance once made, so repeated lookups share one object. The qualifiers are always the given
 * one plus Any.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Function;

/**
 * A singleton bean of the given types and qualifier whose one instance the factory makes.
 */
public class SingletonBean implements InjectableBean<Object> {

    private final String identifier;
    private final Function<CreationalContext<Object>, Object> factory;
    private final Set<Annotation> qualifiers;
    private final Set<Type> types;

    SingletonBean(String identifier, Function<CreationalContext<Object>, Object> factory, Annotation qualifier,
            Type... types) {
        this.identifier = identifier;
        this.factory = factory;
        // Set.of throws on a null qualifier and on duplicates, so passing Any.Literal.INSTANCE
        // itself as the qualifier fails here.
        this.qualifiers = Set.of(qualifier, Any.Literal.INSTANCE);
        // Set.of throws on a null or repeated type. The resulting set is unmodifiable, so getTypes
        // callers cannot change it.
        this.types = Set.of(types);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return Singleton.class;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<?> getBeanClass() {
        // Every bean reports this same adapter class, so the bean class cannot tell beans apart;
        // only the identifier can.
        return SingletonBean.class;
    }

    @Override
    public Object create(CreationalContext<Object> creationalContext) {
        return factory.apply(creationalContext);
    }

    @Override
    public Object get(CreationalContext<Object> creationalContext) {
        // Going through the Singleton context rather than calling create directly is what makes
        // the factory's object shared instead of rebuilt on each lookup.
        return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
    }
}
