/* Stand-in for the scanner's connector SDK: compiles the inventory filter language.
 * key = 'value' and key != 'value' compare a key's text; '*' in a value matches any run of characters;
 * and binds tighter than or; parentheses group; an unset value equals nothing. */
package almero.connector.filter;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class FilterParser {
    private final Map<String, FilterKey> keys;

    private FilterParser(Map<String, FilterKey> keys) {
        this.keys = keys;
    }

    public static FilterParser of(FilterKey... keys) {
        return new FilterParser(Arrays.stream(keys).collect(Collectors.toMap(FilterKey::name, Function.identity())));
    }

    /**
     * Throws IllegalArgumentException, saying where, on a syntax error or an unknown key.
     */
    public Filter compile(String text) {
        return new Parser(text).parse();
    }

    private final class Parser {
        private final String text;
        private int pos;

        private Parser(String text) {
            this.text = text;
        }

        private Filter parse() {
            Filter filter = or();
            skipSpaces();
            if (pos < text.length()) throw error("unexpected '" + text.charAt(pos) + "'");
            return filter;
        }

        private Filter or() {
            Filter left = and();
            while (keyword("or")) {
                Filter first = left;
                Filter second = and();
                left = item -> first.matches(item) || second.matches(item);
            }
            return left;
        }

        private Filter and() {
            Filter left = comparison();
            while (keyword("and")) {
                Filter first = left;
                Filter second = comparison();
                left = item -> first.matches(item) && second.matches(item);
            }
            return left;
        }

        private Filter comparison() {
            if (accept("(")) {
                Filter filter = or();
                if (!accept(")")) throw error("')' expected");
                return filter;
            }
            skipSpaces();
            int start = pos;
            while (pos < text.length() && isNameChar(text.charAt(pos))) pos++;
            String name = text.substring(start, pos);
            if (name.isEmpty()) throw error("key expected");
            FilterKey key = keys.get(name);
            if (key == null) {
                pos = start;
                throw error("unknown key '" + name + "', expected one of " + keys.keySet());
            }
            boolean negated = accept("!=");
            if (!negated && !accept("=")) throw error("'=' or '!=' expected");
            Pattern pattern = value();
            return item -> {
                String value = item.value(key).text();
                return (value != null && pattern.matcher(value).matches()) != negated;
            };
        }

        private Pattern value() {
            if (!accept("'")) throw error("quoted value expected");
            int end = text.indexOf('\'', pos);
            if (end < 0) throw error("closing quote expected");
            String value = text.substring(pos, end);
            pos = end + 1;
            String regex = Arrays.stream(value.split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining(".*"));
            return Pattern.compile(regex, Pattern.DOTALL);
        }

        private boolean keyword(String word) {
            skipSpaces();
            int end = pos + word.length();
            if (!text.regionMatches(true, pos, word, 0, word.length())) return false;
            if (end < text.length() && isNameChar(text.charAt(end))) return false;
            pos = end;
            return true;
        }

        private boolean accept(String token) {
            skipSpaces();
            if (!text.startsWith(token, pos)) return false;
            pos += token.length();
            return true;
        }

        private void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }

        private boolean isNameChar(char c) {
            return Character.isLetterOrDigit(c) || c == '_' || c == '.';
        }

        private IllegalArgumentException error(String message) {
            return new IllegalArgumentException("Invalid filter at position " + (pos + 1) + ": " + message);
        }
    }
}
