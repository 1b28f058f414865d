package almero.connector.denodo.client;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "SearchField", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableSearchField implements SearchField {
  private final String field;
  private final String expression;

  private ImmutableSearchField(
      String field,
      String expression) {
    this.field = field;
    this.expression = expression;
  }

  @JsonProperty("field")
  @Override
  public String field() {
    return field;
  }

  @JsonProperty("expression")
  @Override
  public String expression() {
    return expression;
  }

  public final ImmutableSearchField withField(String value) {
    String newValue = Objects.requireNonNull(value, "field");
    if (this.field.equals(newValue)) return this;
    return new ImmutableSearchField(newValue, this.expression);
  }

  public final ImmutableSearchField withExpression(String value) {
    String newValue = Objects.requireNonNull(value, "expression");
    if (this.expression.equals(newValue)) return this;
    return new ImmutableSearchField(this.field, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSearchField
        && equalTo(0, (ImmutableSearchField) another);
  }

  private boolean equalTo(int synthetic, ImmutableSearchField another) {
    return field.equals(another.field)
        && expression.equals(another.expression);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + field.hashCode();
    h += (h << 5) + expression.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SearchField{"
        + "field=" + field
        + ", expression=" + expression
        + "}";
  }

  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "SearchField", generator = "Immutables")
  static final class Json implements SearchField {
    @Nullable String field;
    @Nullable String expression;
    @JsonProperty("field")
    public void setField(String field) {
      this.field = field;
    }
    @JsonProperty("expression")
    public void setExpression(String expression) {
      this.expression = expression;
    }
    @Override
    public String field() { throw new UnsupportedOperationException(); }
    @Override
    public String expression() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSearchField fromJson(Json json) {
    Builder builder = ImmutableSearchField.builder();
    if (json.field != null) {
      builder.field(json.field);
    }
    if (json.expression != null) {
      builder.expression(json.expression);
    }
    return builder.build();
  }

  public static ImmutableSearchField copyOf(SearchField instance) {
    if (instance instanceof ImmutableSearchField) {
      return (ImmutableSearchField) instance;
    }
    return ImmutableSearchField.builder()
        .from(instance)
        .build();
  }

  public static ImmutableSearchField.Builder builder() {
    return new ImmutableSearchField.Builder();
  }

  @Generated(from = "SearchField", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_FIELD = 0x1L;
    private static final long INIT_BIT_EXPRESSION = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String field;
    private @Nullable String expression;

    private Builder() {
    }

    public final ImmutableSearchField.Builder from(SearchField instance) {
      Objects.requireNonNull(instance, "instance");
      field(instance.field());
      expression(instance.expression());
      return this;
    }

    public final ImmutableSearchField.Builder field(String field) {
      this.field = Objects.requireNonNull(field, "field");
      initBits &= ~INIT_BIT_FIELD;
      return this;
    }

    public final ImmutableSearchField.Builder expression(String expression) {
      this.expression = Objects.requireNonNull(expression, "expression");
      initBits &= ~INIT_BIT_EXPRESSION;
      return this;
    }

    public ImmutableSearchField build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSearchField(field, expression);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FIELD) != 0) attributes.add("field");
      if ((initBits & INIT_BIT_EXPRESSION) != 0) attributes.add("expression");
      return "Cannot build SearchField, some of required attributes are not set " + attributes;
    }
  }
}
