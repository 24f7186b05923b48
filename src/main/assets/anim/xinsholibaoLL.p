atlas anim/anim.pack
play 0.3 loop xinsholibaoLL0 xinsholibaoLL1
