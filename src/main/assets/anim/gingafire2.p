atlas anim/anim.pack
play 0.15 loop gingafire20 gingafire21
