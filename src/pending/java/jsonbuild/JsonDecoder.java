/*
 * Decoding contract that joins the single-value and composite decoder interfaces. It adds two
 * getters: one for the b_2 JSON object and one for a BaseFragment tree.
 */
package jsonbuild;

import codec.CompositeDecoder;

import kotlinx.serialization.encoding.Decoder;

public interface JsonDecoder extends Decoder, CompositeDecoder {
    kotlinx.serialization.json.b_2 getJson();

    BaseFragment getJsonTree();
}
