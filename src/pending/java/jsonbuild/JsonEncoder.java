/*
 * Joins the Encoder and CompositeEncoder contracts into one type without adding any members.
 */
package jsonbuild;

import codec.CompositeEncoder;

import kotlinx.serialization.encoding.Encoder;

public interface JsonEncoder extends Encoder, CompositeEncoder {
}
